package com._1c.g5.v8.dt.core.platform;

/**
 * Stand-in for the host IDE: gives the configuration project of a name.
 */
public interface IV8ProjectManager
{
    IV8Project getProject(String name);
}
