package com.e1c.langtool.v8.dt.naming;

import com.e1c.langtool.collector.FeatureKey;
import com.e1c.langtool.collector.SegmentFeatureKey;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Stand-in for the translation core: computes the feature key of the objects of some EMF model,
 * with helpers that key an object by its place in its container.
 */
public abstract class AbstractFeatureKeyComputer
{
    public abstract boolean isSupported(EObject object);

    /**
     * Returns the key of the object, or null when it has none.
     */
    public abstract FeatureKey computeFqn(EObject object);

    protected FeatureKey toFeatureKey(String segment)
    {
        return SegmentFeatureKey.create(segment);
    }

    /**
     * Returns the container's key followed by the name of the feature holding the object, or null
     * when there is no container or the container has no key.
     */
    protected FeatureKey _computeParentFeatureFqn(EObject object)
    {
        EObject container = object.eContainer();
        if (container == null)
            return null;

        FeatureKey parentKey = computeFqn(container);
        if (parentKey == null)
            return null;

        return parentKey.append(toFeatureKey(object.eContainmentFeature().getName()));
    }

    /**
     * Like {@link #_computeParentFeatureFqn(EObject)}, followed by the object's index when the
     * feature holding it is a list.
     */
    protected FeatureKey computeListOrParent(EObject object)
    {
        FeatureKey key = _computeParentFeatureFqn(object);
        if (key == null)
            return null;

        EStructuralFeature feature = object.eContainmentFeature();
        if (!feature.isMany())
            return key;

        int index = ((List<?>)object.eContainer().eGet(feature)).indexOf(object);
        return key.append(toFeatureKey(Integer.toString(index)));
    }
}
