// Stand-in for FML's IExtensionPoint (not Forge): marks a record a mod registers with its loading context.
package net.minecraftforge.fml;

public interface IExtensionPoint<T extends Record> {}
