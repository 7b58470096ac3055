package com._1c.g5.v8.dt.core.platform;

/**
 * Stand-in for the host IDE: the host's view of a workspace project.
 */
public interface IDtProject
{
}
