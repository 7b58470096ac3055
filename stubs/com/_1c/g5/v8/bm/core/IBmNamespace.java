package com._1c.g5.v8.bm.core;

/**
 * Stand-in for the host IDE: the namespace of a project's model objects.
 */
public interface IBmNamespace
{
}
