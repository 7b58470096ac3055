package com._1c.g5.v8.dt.common;

import org.eclipse.core.resources.IProject;

/**
 * Stand-in for the host IDE: the project's preferences. Outside the workspace a project has no
 * preferences of its own, so it takes the system's line separator, as the workspace default does.
 */
public final class PreferenceUtils
{
    private PreferenceUtils()
    {
    }

    public static String getLineSeparator(IProject project)
    {
        return System.lineSeparator();
    }
}
