package com._1c.g5.v8.bm.core;

/**
 * Stand-in for the host IDE: a transaction the host's model manager opens for a task.
 */
public interface IBmPlatformTransaction
    extends IBmTransaction
{
}
