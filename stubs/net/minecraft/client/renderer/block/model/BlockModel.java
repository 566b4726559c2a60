// Stand-in for Minecraft 1.18.2's BlockModel (not the game): a model's JSON and its name.
package net.minecraft.client.renderer.block.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.io.StringReader;

public class BlockModel {
    public String f_111416_ = "";
    public final JsonObject json;

    private BlockModel(JsonObject json) { this.json = json; }

    public static BlockModel m_111461_(Reader reader) { return new BlockModel(JsonParser.parseReader(reader).getAsJsonObject()); }

    public static BlockModel m_111463_(String json) { return m_111461_(new StringReader(json)); }
}
