package com._1c.g5.v8.bm.core;

/**
 * Stand-in for the host IDE: a transaction on the model objects.
 */
public interface IBmTransaction
{
    /**
     * @return the object as seen inside this transaction, which may then be changed
     */
    IBmObject toTransactionObject(IBmObject object);
}
