package com.e1c.langtool;

import com.e1c.langtool.collector.CollectModelType;

import org.eclipse.core.resources.IFile;

/**
 * Stand-in for the translation core: small helpers shared by the collectors.
 */
public final class TranslationUtils
{
    private TranslationUtils()
    {
    }

    public static IFile getTranslationSourceFile(ContextTranslationKey key)
    {
        return key.getFile();
    }

    /**
     * Tells whether a value with these flags is collected for the given type: every value for ALL,
     * computed values for COMPUTED, and plain values (not computed, not a tag, not unknown) for
     * NOT_COMPUTED.
     */
    public static boolean isValidValueForCollectModelType(boolean computed, boolean tag, boolean unknown,
        CollectModelType type)
    {
        switch (type)
        {
        case COMPUTED:
            return computed;
        case NOT_COMPUTED:
            return !computed && !tag && !unknown;
        default:
            return true;
        }
    }
}
