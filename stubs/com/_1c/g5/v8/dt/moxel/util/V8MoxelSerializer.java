/*
 * Writes a simple XML layout of its own rather than the host IDE's spreadsheet format: only the
 * language settings, the rows and each cell's texts, with no formats, drawings, groups or named
 * items. The project passed to the constructor is ignored.
 */
package com._1c.g5.v8.dt.moxel.util;

import com._1c.g5.v8.dt.core.platform.IDtProject;
import com._1c.g5.v8.dt.export.ExportException;
import com._1c.g5.v8.dt.export.xml.writer.ExportXmlStreamWriter;
import com._1c.g5.v8.dt.moxel.Cell;
import com._1c.g5.v8.dt.moxel.LanguageInfo;
import com._1c.g5.v8.dt.moxel.LanguageSettings;
import com._1c.g5.v8.dt.moxel.Row;
import com._1c.g5.v8.dt.moxel.SpreadsheetDocument;

import java.io.OutputStream;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Stand-in for the host IDE: writes a spreadsheet document as XML: a "document" element with the
 * language settings and then every row with its cells' texts, one "item" per language.
 */
public class V8MoxelSerializer
{
    private final SpreadsheetDocument document;

    public V8MoxelSerializer(IDtProject dtProject, SpreadsheetDocument document)
    {
        this.document = document;
    }

    /**
     * Writes the document to the stream as UTF-8, each element on a line of its own.
     */
    public void serializeXML(OutputStream out, String lineSeparator)
        throws XMLStreamException, ExportException
    {
        XMLStreamWriter xmlWriter = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
        xmlWriter.writeStartDocument("UTF-8", "1.0");
        ExportXmlStreamWriter writer = new ExportXmlStreamWriter(xmlWriter, lineSeparator);
        writer.writeStartElement("document");
        writeLanguageSettings(writer);
        for (Map.Entry<Integer, Row> row : document.getRows())
        {
            writer.writeStartElement("row");
            writeTextElement(writer, "index", row.getKey().toString());
            for (Map.Entry<Integer, Cell> cell : row.getValue().getCells())
                writeCell(writer, cell.getKey(), cell.getValue());
            writer.writeEndElement();
        }
        writer.writeEndElement();
        xmlWriter.writeEndDocument();
        xmlWriter.close();
    }

    /**
     * Writes the document's language settings: the current and default language and every
     * language's id, code and description. Nothing is written when the document has none.
     */
    public void writeLanguageSettings(ExportXmlStreamWriter writer)
        throws XMLStreamException
    {
        LanguageSettings settings = document.getLanguageSettings();
        if (settings == null)
            return;

        writer.writeStartElement("languageSettings");
        writeTextElement(writer, "currentLanguage", settings.getCurrentLanguage());
        writeTextElement(writer, "defaultLanguage", settings.getDefaultLanguage());
        for (LanguageInfo language : settings.getLanguages())
        {
            writer.writeStartElement("languageInfo");
            writeTextElement(writer, "id", language.getLanguageId());
            writeTextElement(writer, "code", language.getLanguageCode());
            writeTextElement(writer, "description", language.getDescription());
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    private void writeCell(ExportXmlStreamWriter writer, Integer index, Cell cell)
        throws XMLStreamException
    {
        writer.writeStartElement("cell");
        writeTextElement(writer, "index", index.toString());
        if (cell.getText() != null)
        {
            writer.writeStartElement("text");
            for (Map.Entry<String, String> item : cell.getText().getContent())
            {
                writer.writeStartElement("item");
                writeTextElement(writer, "lang", item.getKey());
                writeTextElement(writer, "content", item.getValue());
                writer.writeEndElement();
            }
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    private void writeTextElement(ExportXmlStreamWriter writer, String name, String text)
        throws XMLStreamException
    {
        writer.writeStartElement(name);
        writer.writeCharacters(text == null ? "" : text);
        writer.writeInlineEndElement();
    }
}
