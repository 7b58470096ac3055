package com._1c.g5.v8.dt.export.xml.writer;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Stand-in for the host IDE: writes XML elements each on its own line, indented by one tab per
 * level. An element whose text is written right after its start tag is closed on the same line
 * with {@link #writeInlineEndElement()}.
 */
public class ExportXmlStreamWriter
{
    private final XMLStreamWriter writer;
    private final String lineSeparator;
    private int depth;

    public ExportXmlStreamWriter(XMLStreamWriter writer, String lineSeparator)
    {
        this.writer = writer;
        this.lineSeparator = lineSeparator;
    }

    public void writeStartElement(String localName)
        throws XMLStreamException
    {
        writeNewLine();
        writer.writeStartElement(localName);
        depth++;
    }

    public void writeEmptyElement(String localName)
        throws XMLStreamException
    {
        writeNewLine();
        writer.writeEmptyElement(localName);
    }

    /**
     * Closes the element on a new line.
     */
    public void writeEndElement()
        throws XMLStreamException
    {
        depth--;
        writeNewLine();
        writer.writeEndElement();
    }

    /**
     * Closes the element right after its text.
     */
    public void writeInlineEndElement()
        throws XMLStreamException
    {
        depth--;
        writer.writeEndElement();
    }

    public void writeCharacters(String text)
        throws XMLStreamException
    {
        writer.writeCharacters(text);
    }

    private void writeNewLine()
        throws XMLStreamException
    {
        writer.writeCharacters(lineSeparator + "\t".repeat(depth));
    }
}
