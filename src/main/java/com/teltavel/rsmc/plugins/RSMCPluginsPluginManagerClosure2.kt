/*
 * Converts config text by parsing it with HoconParser and then writing the parsed config through
 * the JsonFormat minimal writer. That writer produces compact JSON with no pretty-printing.
 */
package com.teltavel.rsmc.plugins

import com.electronwill.nightconfig.hocon.HoconParser
import com.electronwill.nightconfig.json.JsonFormat

// HOCON (.conf) entries are turned into JSON.
internal object RSMCPluginsPluginManagerClosure2 : (String) -> String {
    override fun invoke(conf: String): String = JsonFormat.minimalInstance().createWriter().writeToString(HoconParser().parse(conf))
}
