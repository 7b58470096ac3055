package com.e1c.langtool.v8.dt.documentprocessingsettings;

/**
 * Stand-in for the translation core: holds back the processing of document saves while locked.
 */
public interface IDocumentProcessingSettingsManager
{
    void lockDocumentSaveProcessing();

    void unlockDocumentSaveProcessing();
}
