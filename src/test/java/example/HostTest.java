package example;

import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;

/**
 * Starts the example host on the example's project and spreadsheet, with the settings changed as a
 * test says, and stops it after the test.
 */
abstract class HostTest
{
    protected final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected ExampleHost host;
    protected SpreadsheetDocument document;

    /**
     * Each change is "key=value"; an empty value removes the key.
     */
    protected void start(String... changes) throws Exception
    {
        Properties settings = ExampleHost.loadSettings(Path.of("example/project.properties"));
        for (String change : changes)
        {
            String[] keyAndValue = change.split("=", 2);
            if (keyAndValue[1].isEmpty())
                settings.remove(keyAndValue[0]);
            else
                settings.setProperty(keyAndValue[0], keyAndValue[1]);
        }
        host = new ExampleHost(settings, Path.of("example"), new PrintStream(output, true, StandardCharsets.UTF_8));
        document = host.load(Path.of("example/sample.xmi"));
    }

    protected String printed()
    {
        return output.toString(StandardCharsets.UTF_8);
    }

    @AfterEach
    void stop() throws Exception
    {
        if (host != null)
            host.close();
    }
}
