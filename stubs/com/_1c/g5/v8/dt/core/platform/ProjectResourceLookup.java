package com._1c.g5.v8.dt.core.platform;

import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the host IDE: the workspace cannot run outside the platform, so a project is a
 * folder and its project and file handles answer only for their paths. Objects loaded from a file
 * in that folder belong to the project.
 */
public class ProjectResourceLookup
    implements IResourceLookup
{
    private final IProject project;
    private final Path folder;

    public ProjectResourceLookup(IProject project, Path folder)
    {
        this.project = project;
        this.folder = folder.toAbsolutePath().normalize();
    }

    /**
     * Gives the handle of the workspace project of the name.
     */
    public static IProject projectHandle(String name)
    {
        return (IProject)handle(IProject.class, org.eclipse.core.runtime.Path.ROOT.append(name));
    }

    @Override
    public IProject getProject(EObject object)
    {
        return getPlatformResource(object) == null ? null : project;
    }

    @Override
    public IFile getPlatformResource(EObject object)
    {
        URI uri = object.eResource() == null ? null : object.eResource().getURI();
        if (uri == null || !uri.isFile())
            return null;

        Path file = Paths.get(uri.toFileString()).toAbsolutePath().normalize();
        if (!file.startsWith(folder))
            return null;

        return project.getFile(folder.relativize(file).toString().replace('\\', '/'));
    }

    private static IResource handle(Class<? extends IResource> type, IPath fullPath)
    {
        return (IResource)Proxy.newProxyInstance(IResource.class.getClassLoader(), new Class<?>[] { type },
            (proxy, method, arguments) -> {
                switch (method.getName())
                {
                    case "getName":
                        return fullPath.lastSegment();
                    case "getFullPath":
                        return fullPath;
                    case "getProjectRelativePath":
                        return fullPath.removeFirstSegments(1);
                    case "getProject":
                        return handle(IProject.class, fullPath.uptoSegment(1));
                    case "getFile":
                        return handle(IFile.class, fullPath.append(arguments[0].toString()));
                    // Equality here compares full paths only, while Eclipse resource handles also
                    // require the same resource type and workspace.
                    case "equals":
                        return arguments[0] instanceof IResource
                            && fullPath.equals(((IResource)arguments[0]).getFullPath());
                    case "hashCode":
                        return fullPath.hashCode();
                    case "toString":
                        return fullPath.toString();
                    // Any other method, such as exists or getContents, throws
                    // UnsupportedOperationException in this stub, whereas Eclipse resource handles
                    // answer them.
                    default:
                        throw new UnsupportedOperationException(method.getName());
                }
            });
    }
}
