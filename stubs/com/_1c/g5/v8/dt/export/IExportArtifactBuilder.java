package com._1c.g5.v8.dt.export;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;

/**
 * Stand-in for the host IDE: opens the files that an export writes.
 */
public interface IExportArtifactBuilder
{
    OutputStream newOutputStream(Path path) throws IOException;
}
