package com.e1c.langtool.common;

/**
 * Stand-in for the translation core: null-safe string checks.
 */
public final class StringUtils
{
    private StringUtils()
    {
    }

    public static boolean isNullOrEmpty(String value)
    {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value)
    {
        return !isNullOrEmpty(value);
    }
}
