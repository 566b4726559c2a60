package com.teltavel.rsmc.plugins.builtin.barrows

// After the chest is looted the run starts over
internal object BarrowsMinigameLootChestClosure : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(data: MutableMap<String, Any?>) {
        data.remove("barrows")
    }
}
