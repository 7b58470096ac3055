package com._1c.g5.v8.dt.core.platform;

/**
 * Stand-in for the host IDE: a platform service that the plug-in binds but does not call.
 */
public interface IDerivedDataManagerProvider
{
}
