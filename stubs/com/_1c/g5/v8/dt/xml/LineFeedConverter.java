package com._1c.g5.v8.dt.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the host IDE: copies a text stream and changes its line separators.
 */
public final class LineFeedConverter
{
    /**
     * Stand-in for the host IDE: the line separator to write.
     */
    public enum ConvertOption
    {
        TO_LF,
        TO_CRLF
    }

    /**
     * Copies the stream; every line separator ("\r\n", "\r" or "\n") becomes the one the options
     * ask for (the last option wins). With no option the bytes are copied unchanged.
     */
    public static void convert(InputStream in, OutputStream out, ConvertOption... options)
        throws IOException
    {
        byte[] bytes = in.readAllBytes();
        if (options.length == 0)
        {
            out.write(bytes);
            return;
        }

        byte[] separator = options[options.length - 1] == ConvertOption.TO_CRLF ? new byte[] { '\r', '\n' }
            : new byte[] { '\n' };
        ByteArrayOutputStream result = new ByteArrayOutputStream(bytes.length);
        for (int i = 0; i < bytes.length; i++)
        {
            if (bytes[i] == '\r' || bytes[i] == '\n')
            {
                if (bytes[i] == '\r' && i + 1 < bytes.length && bytes[i + 1] == '\n')
                    i++;
                result.write(separator);
            }
            else
            {
                result.write(bytes[i]);
            }
        }
        result.writeTo(out);
    }

    private LineFeedConverter()
    {
    }
}
