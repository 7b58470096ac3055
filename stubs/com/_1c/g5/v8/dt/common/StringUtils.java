package com._1c.g5.v8.dt.common;

/**
 * Stand-in for the host IDE: string helpers.
 */
public final class StringUtils
{
    /**
     * @return true when the string is null or has no characters
     */
    public static boolean isEmpty(String string)
    {
        return string == null || string.isEmpty();
    }

    private StringUtils()
    {
    }
}
