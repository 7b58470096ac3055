package com._1c.g5.v8.dt.metadata.mdclass;

/**
 * Stand-in for the host IDE: the language in which a configuration's code is written.
 */
public enum ScriptVariant
{
    RUSSIAN,
    ENGLISH
}
