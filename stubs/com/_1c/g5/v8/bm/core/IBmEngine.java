package com._1c.g5.v8.bm.core;

/**
 * Stand-in for the host IDE: the engine that holds the model objects.
 */
public interface IBmEngine
{
    /**
     * @return the open transaction, or null when none is open
     */
    IBmTransaction getCurrentTransaction();
}
