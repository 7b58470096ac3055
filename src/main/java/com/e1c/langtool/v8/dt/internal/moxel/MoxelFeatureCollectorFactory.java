/*
 * Decides whether an object belongs to the spreadsheet (moxel) model and, if so, wraps it in a
 * single MoxelFeaturesCollector. isSupport checks the package of the object's EClass, and
 * createCollectors repeats that check before building the collector with the caller's parameters
 * and add action.
 */
package com.e1c.langtool.v8.dt.internal.moxel;

import com._1c.g5.v8.dt.moxel.MoxelPackage;
import com._1c.g5.v8.dt.moxel.content.ContentPackage;
import com.e1c.langtool.collector.FeatureCollectorFactory;
import com.e1c.langtool.collector.FeatureValue;
import com.e1c.langtool.collector.FeatureValueCollector;
import com.e1c.langtool.collector.ICollectingParameters;
import com.e1c.langtool.v8.dt.moxel.MoxelFeaturesCollector;
import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.BiConsumer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class MoxelFeatureCollectorFactory
    implements FeatureCollectorFactory
{

    public MoxelFeatureCollectorFactory()
    {
    }

    @Override
    public boolean isSupport(Object collectingObject)
    {
        if (collectingObject instanceof EObject == false)
            return false;

        EObject eObj = (EObject)collectingObject;
        // Only classes from the moxel package or its content package qualify; an EObject from any
        // other package is rejected, as is any non-EObject, null included.
        EPackage ePackage = eObj.eClass().getEPackage();
        if (ePackage.equals(MoxelPackage.eINSTANCE) == false &&
            ePackage.equals(ContentPackage.eINSTANCE) == false)
            return false;

        return true;
    }

    @Override
    public Set<FeatureValueCollector> createCollectors(Object rawObject,
        ICollectingParameters parameters,
        BiConsumer<Object, FeatureValue> addAction)
    {
        // Unsupported input yields an empty set rather than null.
        if (isSupport(rawObject) == false)
            return Sets.newHashSet();

        Set<FeatureValueCollector> collectors = Sets.newLinkedHashSet();
        EObject eObject = (EObject)rawObject;
        collectors.add(MoxelFeaturesCollector.create(eObject, parameters, addAction));
        return collectors;
    }

}
