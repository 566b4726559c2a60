package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.plugins.json.common.Region

/**
 * A Barrows brother's crypt: the [mound] above leads down, the [stairs] below lead up, and the [sarcophagus]
 * summons the brother.
 */
class Crypt(val mound: RegionAndPosition, val stairs: RegionAndPosition, val sarcophagus: Region) {
    class Def(val mound: RegionAndPosition.Def, val stairs: RegionAndPosition.Def, val sarcophagus: Region.Def) {
        fun get() = Crypt(mound.get(), stairs.get(), sarcophagus.get())
    }
}
