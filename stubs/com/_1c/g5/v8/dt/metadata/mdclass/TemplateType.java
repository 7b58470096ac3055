package com._1c.g5.v8.dt.metadata.mdclass;

/**
 * Stand-in for the host IDE: the kind of a template's content.
 */
public enum TemplateType
{
    SPREADSHEET_DOCUMENT,
    TEXT_DOCUMENT
}
