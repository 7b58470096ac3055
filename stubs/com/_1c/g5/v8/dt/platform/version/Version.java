package com._1c.g5.v8.dt.platform.version;

/**
 * Stand-in for the host IDE: a runtime version of the platform. The plug-in only passes it on.
 */
public final class Version
{
}
