package com._1c.g5.v8.dt.platform.version;

/**
 * Stand-in for the host IDE: the runtime version service, which the plug-in binds but does not
 * call.
 */
public interface IRuntimeVersionSupport
{
}
