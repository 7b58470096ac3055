package com.e1c.langtool.v8.dt.sync;

/**
 * Stand-in for the translation core: a service the plug-in binds but never uses, so it has no
 * members.
 */
public interface ITranslatedSymbolicNameService
{
}
