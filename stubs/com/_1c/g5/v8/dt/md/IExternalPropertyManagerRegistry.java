package com._1c.g5.v8.dt.md;

/**
 * Stand-in for the host IDE: the external property registry, which the plug-in binds but does not
 * call.
 */
public interface IExternalPropertyManagerRegistry
{
}
