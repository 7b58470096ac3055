package com._1c.g5.v8.dt.core.naming;

/**
 * Stand-in for the host IDE: the naming service, which the plug-in binds but does not call.
 */
public interface ISymbolicNameService
{
}
