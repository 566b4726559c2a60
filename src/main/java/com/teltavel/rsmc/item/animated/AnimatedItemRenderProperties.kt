/*
 * Builds a GeckoLib item renderer from three resource names in the "rsmc" namespace and gives it
 * to Forge as the item stack renderer. The renderer is made once per instance and returned on
 * every request.
 */
package com.teltavel.rsmc.item.animated

import net.minecraft.resources.ResourceLocation
import net.minecraftforge.client.IItemRenderProperties

class AnimatedItemRenderProperties(geoPath: String, texturePath: String, animationPath: String) : IItemRenderProperties {

    private val renderer = SimpleGeoItemRenderer(
        SimpleAnimatedGeoItemModel<SimpleAnimatedItem>(
            ResourceLocation("rsmc", "geo/$geoPath.geo.json"),
            ResourceLocation("rsmc", "textures/item/$texturePath.png"),
            ResourceLocation("rsmc", "animations/$animationPath.animation.json")
        )
    )

    /**
     * One key names all three files: key "x" gives geo/x.geo.json, textures/item/x.png and
     * animations/x.animation.json.
     */
    constructor(key: String) : this(key, key, key)

    override fun getItemStackRenderer(): SimpleGeoItemRenderer<*, *> {
        return this.renderer
    }

}
