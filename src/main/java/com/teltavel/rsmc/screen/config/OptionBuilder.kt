/*
 * Builds a list of Option entries, each bound to a Forge config value so that the option reads its
 * value from the config and writes changes back. Callers pass a builder block to `of`, and each
 * helper call in that block appends one option to the builder's private list through `add`. `of`
 * returns that list after the block has run. Invoking a string with a block creates a nested
 * group: the inner block runs in a child builder whose path has the string appended. The parent
 * gets one OptionButton, keyed by the dotted path, whose click handler builds a ScreenModConfig
 * from the child's options.
 */
package com.teltavel.rsmc.screen.config

import com.teltavel.rsmc.client.gui.OptionButton
import com.teltavel.rsmc.client.gui.OptionText
import com.teltavel.rsmc.toColor
import net.minecraft.client.CycleOption
import net.minecraft.client.Minecraft
import net.minecraft.client.Option
import net.minecraft.client.Options
import net.minecraft.client.ProgressOption
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue
import net.minecraftforge.common.ForgeConfigSpec.IntValue

/**
 * Convert config values to Options
 */
class OptionBuilder(val path: List<String> = emptyList()) {
    private val list: MutableList<Option> = mutableListOf()

    companion object {
        // Helper function, creates Options from a builder
        fun of(path: List<String> = emptyList(), block: OptionBuilder.() -> Unit): List<Option> {
            val builder = OptionBuilder(path)
            builder.block()
            return builder.list
        }
    }

    fun booleanOption(key: String, config: BooleanValue) {
        add(
            CycleOption.m_167743_(
                key,
                { it: Options? -> config.get() },
                { it: Options?, option: Option?, newValue: Boolean? -> config.set(newValue) })
        )
    }

    /**
     * The setter truncates the new value toward zero, so 3.7 is stored as 3. The label is the
     * translation of `key` with the current value passed as its argument.
     */
    fun progressOption(key: String, minValue: Int, maxValue: Int, config: IntValue, step: Float = 0f) {
        add(ProgressOption(
            key,
            minValue,
            maxValue,
            step,
            { config.get().toDouble() },
            { options: Options?, newValue: Double? -> config.set(newValue!!.toInt()) },
            { options: Options?, progressOption: ProgressOption -> TranslatableComponent(key, progressOption.m_92221_(options).toString()) }
        ))
    }

    fun stringOption(key: String, config: ConfigValue<String>) {
        add(OptionText(key, config.get()) { _, value -> config.set(value) })
    }

    /**
     * Bounds are inclusive, and the config changes only on valid input. With the default minimum
     * of 1, entering "0" shows the lower-bound message, and "abc" shows "Invalid number".
     */
    fun intOption(key: String, config: IntValue, minValue: Int = 1, maxValue: Int = Int.MAX_VALUE) {
        add(OptionText(key, config.get().toString()) { optionText, value ->
            val error = when (val number = value.toIntOrNull()) {
                null -> "Invalid number"
                else -> when {
                    number < minValue -> "value should be above or equal $minValue"
                    number > maxValue -> "value should be below or equal $maxValue"
                    else -> {
                        config.set(number)
                        null
                    }
                }
            }
            // A null error clears any earlier message after a successful store.
            optionText.setError(error)
        })
    }

    /**
     * The raw text is stored, not the parsed color, and only when `toColor` accepts it.
     */
    fun colorOption(key: String, config: ConfigValue<String>) {
        add(OptionText(key, config.get().toString()) { optionText, value ->
            optionText.setError(when (value.toColor()) {
                null -> "Invalid color string: #RGBA format or integer color expected"
                else -> {
                    config.set(value)
                    null
                }
            })
        })
    }

    /**
     * The function is reified because enumValues needs the concrete type at the call site. The
     * cycle offers every constant in declaration order, labelled by its `toString`.
     */
    inline fun <reified T : Enum<T>> enumOption(key: String, config: ConfigValue<T>) {
        add(CycleOption.m_167737_(
            key,
            enumValues<T>().toList(),
            { TranslatableComponent(it.toString()) },
            { config.get() },
            { _: Options?, _: Option?, newValue: T? -> config.set(newValue) }
        ))
    }

    fun getKey(key: String) : String {
        // For example, path ["a","b"] with key "c" gives "a.b.c", and an empty path gives just
        // "c".
        return (path + key).joinToString(".")
    }

    operator fun String.invoke(options: OptionBuilder.() -> Unit) {
        val newPath = path + this
        val key = newPath.joinToString(".")
        // The child options are built once, when the group is declared, and every click reuses
        // that same list.
        val list = of(newPath, options)
        add(
            OptionButton(key) {
                val mc = Minecraft.m_91087_()
                mc.m_91152_(ScreenModConfig(TranslatableComponent(key), list, mc.f_91080_))
            }
        )
    }

    fun add(option: Option) {
        list += option
    }
}
