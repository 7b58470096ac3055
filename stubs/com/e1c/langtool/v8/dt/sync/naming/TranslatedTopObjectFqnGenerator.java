package com.e1c.langtool.v8.dt.sync.naming;

import com._1c.g5.v8.bm.core.IBmObject;
import com.e1c.langtool.v8.dt.translator.IProjectTranslationProvider;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the translation core: gives the FQN of a top object in the translated project.
 * This host does not rename top objects, so it is the source top object's FQN.
 */
public class TranslatedTopObjectFqnGenerator
{
    public String generateFqn(EObject sourceRoot, IProjectTranslationProvider provider)
    {
        return ((IBmObject)sourceRoot).bmGetFqn();
    }
}
