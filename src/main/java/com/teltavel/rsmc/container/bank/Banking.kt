/*
 * Holds three fixed registries, of banking strategies, actions and modes, each built from the
 * objects listed here and looked up by its own key string.
 */
package com.teltavel.rsmc.container.bank

import com.teltavel.rsmc.container.bank.action.BankingAction
import com.teltavel.rsmc.container.bank.action.EquipmentAction
import com.teltavel.rsmc.container.bank.action.HotbarAction
import com.teltavel.rsmc.container.bank.action.InventoryAction
import com.teltavel.rsmc.container.bank.action.PouchAction
import com.teltavel.rsmc.container.bank.note.BankingMode
import com.teltavel.rsmc.container.bank.note.ItemMode
import com.teltavel.rsmc.container.bank.note.NoteMode
import com.teltavel.rsmc.container.bank.strategy.BankingStrategy
import com.teltavel.rsmc.container.bank.strategy.DepositStrategy
import com.teltavel.rsmc.container.bank.strategy.DumpStrategy
import com.teltavel.rsmc.container.bank.strategy.MergeStrategy

object Banking {

    /**
     * Iteration follows the listing order, so code walking the strategies sees DepositStrategy,
     * MergeStrategy, then DumpStrategy; a repeated key would replace the earlier entry.
     */
    val strategies = KeyValueSingleton<BankingStrategy>(
        DepositStrategy,
        MergeStrategy,
        DumpStrategy
    )

    val actions = KeyValueSingleton<BankingAction>(
        PouchAction,
        InventoryAction,
        HotbarAction,
        EquipmentAction,
    )

    /**
     * Asking any of these registries for a key not listed here throws, because get never returns
     * null.
     */
    val modes = KeyValueSingleton<BankingMode>(
        ItemMode,
        NoteMode
    )

}
