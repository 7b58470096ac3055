package com._1c.g5.v8.dt.export;

/**
 * Stand-in for the host IDE: an export that failed.
 */
public class ExportException
    extends Exception
{
    private static final long serialVersionUID = 1L;

    public ExportException(String message)
    {
        super(message);
    }

    public ExportException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
