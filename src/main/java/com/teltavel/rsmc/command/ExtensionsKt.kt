/*
 * Shared builders and readers for brigadier command trees on CommandSourceStack. The builders
 * create named nodes, and the CommandContext extensions read a parsed value back by that name. An
 * executor must therefore use the exact name its node was built with.
 */
@file:JvmName("ExtensionsKt")

package com.teltavel.rsmc.command

import com.mojang.brigadier.arguments.DoubleArgumentType
import com.mojang.brigadier.arguments.IntegerArgumentType
import com.mojang.brigadier.arguments.StringArgumentType
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.builder.RequiredArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands
import net.minecraft.commands.arguments.EntityArgument
import net.minecraft.commands.arguments.selector.EntitySelector
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.server.command.EnumArgument

/**
 * Prefixes names with "rsmc", so command("slayer") yields rsmcslayer. It gates the node on
 * source.m_6761_ with the given level, which is 2 unless a caller passes another.
 */
fun command(name: String, permission: Int = 2): LiteralArgumentBuilder<CommandSourceStack> = literal("rsmc$name")
    .requires { it.m_6761_(permission) }

fun CommandContext<CommandSourceStack>.player(name: String = "player"): ServerPlayer {
    return EntityArgument.m_91474_(this, name)
}

fun CommandContext<CommandSourceStack>.string(name: String) : String {
    return StringArgumentType.getString(this, name)
}

fun CommandContext<CommandSourceStack>.int(name: String): Int {
    return IntegerArgumentType.getInteger(this, name)
}

fun CommandContext<CommandSourceStack>.double(name: String) : Double {
    return DoubleArgumentType.getDouble(this, name)
}

/**
 * Reads through getArgument with the reified class, so it pairs with an enumArg node of the same
 * enum type.
 */
inline fun <reified T : Enum<T>> CommandContext<CommandSourceStack>.enum(name: String): T {
    return this.getArgument(name, T::class.java)
}

fun literal(name: String): LiteralArgumentBuilder<CommandSourceStack> = Commands.m_82127_(name)

fun playerArg(name: String = "player"): RequiredArgumentBuilder<CommandSourceStack, EntitySelector> {
    return Commands.m_82129_(name, EntityArgument.m_91470_())
}

/**
 * Accepts a single word, so a taskId cannot contain spaces.
 */
fun wordArg(name: String): RequiredArgumentBuilder<CommandSourceStack, String> {
    return Commands.m_82129_(name, StringArgumentType.word())
}

/**
 * The integer is unbounded, so negative values reach executors; the callers here clamp them
 * themselves.
 */
fun intArg(name: String): RequiredArgumentBuilder<CommandSourceStack, Int> {
    return Commands.m_82129_(name, IntegerArgumentType.integer())
}

fun doubleArg(name: String): RequiredArgumentBuilder<CommandSourceStack, Double> {
    return Commands.m_82129_(name, DoubleArgumentType.doubleArg())
}

inline fun <reified T : Enum<T>> enumArg(name: String): RequiredArgumentBuilder<CommandSourceStack, T> {
    return Commands.m_82129_(name, EnumArgument.enumArgument(T::class.java))
}
