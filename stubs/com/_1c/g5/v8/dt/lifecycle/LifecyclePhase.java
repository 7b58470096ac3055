package com._1c.g5.v8.dt.lifecycle;

/**
 * Stand-in for the host IDE: the phases in which the host calls its lifecycle participants.
 */
public enum LifecyclePhase
{
    LINKING
}
