package com.e1c.langtool.storage;

import com.e1c.langtool.ContextTranslationKey;
import com.e1c.langtool.platform.TranslateLanguage;
import com.google.common.hash.HashFunction;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.resources.IFile;

/**
 * Stand-in for the translation core: the kinds of translation storage.
 */
public interface ITranslationStorageProvider
{
    /**
     * A translation storage of any kind.
     */
    interface Storage
    {
    }

    /**
     * A storage that keeps translations by context translation key and language.
     */
    interface ContextStorage
        extends Storage
    {
        /**
         * Returns the stored translation, or null when there is none.
         */
        String getTranslation(ContextTranslationKey key, TranslateLanguage language);

        void setTranslation(ContextTranslationKey key, TranslateLanguage language, String value, boolean save);

        void removeTranslation(ContextTranslationKey key, TranslateLanguage language, boolean save);

        /**
         * Returns the files holding the translations of the given keys into the language, with their
         * contents.
         */
        Map<IFile, byte[]> saveFiles(Collection<ContextTranslationKey> keys, TranslateLanguage language,
            HashFunction hashFunction);
    }
}
