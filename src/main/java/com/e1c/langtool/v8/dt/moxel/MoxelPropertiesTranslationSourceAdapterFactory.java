/*
 * Eclipse adapter factory that turns any EObject into a TranslationSource. On each request it
 * takes an instance from the injected provider and binds the object to it with setObject.
 */
package com.e1c.langtool.v8.dt.moxel;

import com.e1c.langtool.TranslationSource;
import com.google.inject.Inject;
import com.google.inject.Provider;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.ecore.EObject;

/**
 * Адаптер для EObject табличных представлений, возвращает проект и
 * относительный путь.
 */
public class MoxelPropertiesTranslationSourceAdapterFactory
    implements IAdapterFactory
{

    @Inject
    private Provider<MoxelPropertiesTranslationSource> provider;

    @Override
    @SuppressWarnings("unchecked")
    public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType)
    {
        // Any adapter type other than TranslationSource yields null.
        if (!TranslationSource.class.equals(adapterType))
            return null;

        // Objects that are not EObjects yield null.
        if (adaptableObject instanceof EObject)
        {
            MoxelPropertiesTranslationSource translationSource = getTranslationSource();
            translationSource.setObject((EObject)adaptableObject);
            return translationSource;
        }
        return null;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Class<?>[] getAdapterList()
    {
        // TranslationSource is the only adapter type this factory advertises.
        return new Class[] { TranslationSource.class };
    }

    /**
     * Subclasses can override this to change where the adapter instances come from.
     */
    protected MoxelPropertiesTranslationSource getTranslationSource()
    {
        return provider.get();
    }
}
