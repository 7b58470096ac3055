package com.e1c.langtool.v8.dt.md.settings;

import com._1c.g5.v8.dt.metadata.mdclass.MdClassPackage;
import com.e1c.langtool.emf.settings.EFeatureSettings;
import com.e1c.langtool.v8.dt.settings.V8FeatureSettings;

/**
 * Stand-in for the translation core: the feature settings of metadata objects that the plug-in
 * uses.
 */
public interface MdFeatureSettings
{
    /**
     * The shared settings instances.
     */
    interface Literals
    {
        /**
         * The synonym of a metadata object (here of a Language), an interface string.
         */
        EFeatureSettings MD_OBJECT__SYNONYM = new V8FeatureSettings.Builder()
            .setFeature(MdClassPackage.Literals.LANGUAGE__SYNONYM)
            .setInterface()
            .build();
    }
}
