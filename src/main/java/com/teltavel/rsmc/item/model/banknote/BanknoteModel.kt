package com.teltavel.rsmc.item.model.banknote

import net.minecraft.client.resources.model.BakedModel

// The banknote's baked model, standing in for the vanilla one baked for "item_banknote"
class BanknoteModel(private val base: BakedModel) : BakedModel by base
