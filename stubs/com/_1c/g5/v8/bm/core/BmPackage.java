package com._1c.g5.v8.bm.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Stand-in for the host IDE: the base of the model's packages, whose classes are built in code
 * when the package is first used. The package registers itself under its namespace URI, and its
 * factory creates each class's objects through the constructor given with the class.
 */
public class BmPackage
    extends EPackageImpl
{
    protected BmPackage(String name, String nsURI, BmFactory factory)
    {
        super(nsURI, factory);
        setName(name);
        setNsPrefix(name);
        setNsURI(nsURI);
        createResource(nsURI);
    }

    /**
     * Adds a class; with no constructor the class is abstract.
     */
    protected EClass addClass(String name, Class<?> instanceClass, Function<EClass, EObject> constructor,
        EClass... superTypes)
    {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eClass.setInstanceClass(instanceClass);
        eClass.setAbstract(constructor == null);
        eClass.getESuperTypes().addAll(List.of(superTypes));
        getEClassifiers().add(eClass);
        if (constructor != null)
            ((BmFactory)getEFactoryInstance()).constructors.put(eClass, constructor);
        return eClass;
    }

    /**
     * Adds a map entry class with a "key" and a "value" feature; a containment reference to it with
     * many values reads as an EMap. With no constructor the factory makes EMF's own entries.
     */
    protected EClass addMapEntry(String name, EClassifier keyType, EClassifier valueType,
        Function<EClass, EObject> constructor)
    {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eClass.setInstanceClassName("java.util.Map$Entry");
        getEClassifiers().add(eClass);
        addFeature(eClass, "key", keyType);
        addFeature(eClass, "value", valueType);
        if (constructor != null)
            ((BmFactory)getEFactoryInstance()).constructors.put(eClass, constructor);
        return eClass;
    }

    /**
     * Adds an attribute for a data type, or a single containment reference for a class.
     */
    protected EStructuralFeature addFeature(EClass owner, String name, EClassifier type)
    {
        if (type instanceof EDataType dataType)
            return addAttribute(owner, name, dataType, null);

        return addReference(owner, name, (EClass)type, true, false);
    }

    protected EAttribute addAttribute(EClass owner, String name, EDataType type, String defaultValue)
    {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setName(name);
        attribute.setEType(type);
        attribute.setDefaultValueLiteral(defaultValue);
        owner.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    protected EReference addReference(EClass owner, String name, EClass type, boolean containment, boolean many)
    {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setName(name);
        reference.setEType(type);
        reference.setContainment(containment);
        reference.setUpperBound(many ? EStructuralFeature.UNBOUNDED_MULTIPLICITY : 1);
        owner.getEStructuralFeatures().add(reference);
        return reference;
    }

    /**
     * Stand-in for the host IDE: a package's factory, which creates each class's object through
     * the constructor the package registered for it.
     */
    public static class BmFactory
        extends EFactoryImpl
    {
        private final Map<EClass, Function<EClass, EObject>> constructors = new HashMap<>();

        /**
         * Creates the object of exactly that class (EMF's own create would build the object of the
         * nearest supertype that has an instance class and then switch its class).
         */
        @Override
        public EObject create(EClass eClass)
        {
            return basicCreate(eClass);
        }

        @Override
        protected EObject basicCreate(EClass eClass)
        {
            Function<EClass, EObject> constructor = constructors.get(eClass);
            return constructor == null ? super.basicCreate(eClass) : constructor.apply(eClass);
        }
    }
}
