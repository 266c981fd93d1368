package org.syriro.modulus.api.client.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * A Wavefront (OBJ) model: vertices, texture coordinates, normals and faces, grouped by the file's
 * "o" and "g" lines. The file is read through the client's resource manager, which finds
 * {@code assets/<domain>/<path>} in the content packs.
 */
@SideOnly(Side.CLIENT)
public class WavefrontObject implements IModelCustom {
    /** Name of the group holding faces that come before any "o" or "g" line. */
    public static final String DEFAULT_GROUP = "Default";

    public final ArrayList<Vertex> vertices = new ArrayList<>();
    public final ArrayList<Vertex> vertexNormals = new ArrayList<>();
    public final ArrayList<TextureCoordinate> textureCoordinates = new ArrayList<>();
    public final ArrayList<GroupObject> groupObjects = new ArrayList<>();
    public final String fileName;

    private GroupObject currentGroupObject;

    public WavefrontObject(ResourceLocation resource) throws ModelFormatException {
        this(resource, null);
    }

    /**
     * Reads the model from the given stream, or from the resource's file when the stream is null.
     */
    public WavefrontObject(ResourceLocation resource, @Nullable InputStream inputStream) throws ModelFormatException {
        this.fileName = resource.toString();
        InputStream stream = inputStream != null ? inputStream : openResource(resource);
        loadObjModel(stream);
    }

    /** Opens the resource's file through the client's resource manager, or throws if there is none. */
    public static InputStream openResource(ResourceLocation resource) throws ModelFormatException {
        try {
            return Minecraft.func_71410_x().func_110442_L().func_110536_a(resource).func_110527_b();
        } catch (IOException e) {
            throw new ModelFormatException("Could not open model file: " + resource, e);
        }
    }

    private void loadObjModel(InputStream inputStream) throws ModelFormatException {
        int lineCount = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lineCount++;
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] tokens = line.split("\\s+");
                switch (tokens[0]) {
                    case "v":
                        vertices.add(new Vertex(parseFloat(tokens, 1), parseFloat(tokens, 2), parseFloat(tokens, 3)));
                        break;
                    case "vn":
                        vertexNormals.add(new Vertex(parseFloat(tokens, 1), parseFloat(tokens, 2), parseFloat(tokens, 3)));
                        break;
                    case "vt":
                        // The file's v runs up from the bottom of the texture; textures are read from
                        // the top.
                        textureCoordinates.add(new TextureCoordinate(parseFloat(tokens, 1),
                                1.0F - (tokens.length > 2 ? parseFloat(tokens, 2) : 0.0F)));
                        break;
                    case "f":
                        if (currentGroupObject == null) {
                            currentGroupObject = getOrCreateGroup(DEFAULT_GROUP);
                        }
                        currentGroupObject.faces.add(parseFace(tokens));
                        break;
                    case "o":
                    case "g":
                        String name = line.substring(tokens[0].length()).trim();
                        currentGroupObject = getOrCreateGroup(name.isEmpty() ? DEFAULT_GROUP : name);
                        break;
                    default:
                        // Materials, smoothing groups, lines and points are not drawn.
                        break;
                }
            }
        } catch (IOException e) {
            throw new ModelFormatException("IO Exception reading model format: " + fileName, e);
        } catch (RuntimeException e) {
            throw new ModelFormatException("Error parsing entry at line " + lineCount + " in file '" + fileName + "'", e);
        }
        // An "o" line followed by a "g" line leaves the first group without faces.
        groupObjects.removeIf(group -> group.faces.isEmpty());
    }

    private GroupObject getOrCreateGroup(String name) {
        for (GroupObject group : groupObjects) {
            if (group.name.equals(name)) {
                return group;
            }
        }
        GroupObject group = new GroupObject(name);
        groupObjects.add(group);
        return group;
    }

    private static float parseFloat(String[] tokens, int index) {
        if (index >= tokens.length) {
            throw new IllegalArgumentException("Missing value " + index + " in \"" + String.join(" ", tokens) + "\"");
        }
        return Float.parseFloat(tokens[index]);
    }

    /** Reads "f" corners of the forms v, v/vt, v//vn and v/vt/vn; negative indices count back from the end. */
    private Face parseFace(String[] tokens) {
        int count = tokens.length - 1;
        if (count < 3) {
            throw new IllegalArgumentException("A face needs at least 3 vertices: \"" + String.join(" ", tokens) + "\"");
        }
        Face face = new Face();
        face.vertices = new Vertex[count];
        TextureCoordinate[] texture = new TextureCoordinate[count];
        Vertex[] normals = new Vertex[count];
        boolean hasTexture = true;
        boolean hasNormals = true;
        for (int i = 0; i < count; i++) {
            String[] parts = tokens[i + 1].split("/", -1);
            face.vertices[i] = vertices.get(index(parts[0], vertices.size()));
            if (parts.length > 1 && !parts[1].isEmpty()) {
                texture[i] = textureCoordinates.get(index(parts[1], textureCoordinates.size()));
            } else {
                hasTexture = false;
            }
            if (parts.length > 2 && !parts[2].isEmpty()) {
                normals[i] = vertexNormals.get(index(parts[2], vertexNormals.size()));
            } else {
                hasNormals = false;
            }
        }
        face.textureCoordinates = hasTexture ? texture : null;
        face.vertexNormals = hasNormals ? normals : null;
        face.faceNormal = face.calculateFaceNormal();
        return face;
    }

    private static int index(String token, int size) {
        int index = Integer.parseInt(token);
        return index < 0 ? size + index : index - 1;
    }

    @Override
    public void renderAll(float scale) {
        renderGroups(groupObjects, scale, new String[0], false);
    }

    @Override
    public void renderOnly(float scale, String... groupNames) {
        renderGroups(groupObjects, scale, groupNames, true);
    }

    @Override
    public void renderAllExcept(float scale, String... excludedGroupNames) {
        renderGroups(groupObjects, scale, excludedGroupNames, false);
    }

    /**
     * Renders the groups that are (only set) or are not (only unset) among the names.
     */
    static void renderGroups(List<GroupObject> groups, float scale, String[] groupNames, boolean only) {
        List<String> names = Arrays.asList(groupNames);
        for (GroupObject group : groups) {
            if (names.contains(group.name) == only) {
                group.render(scale);
            }
        }
    }

    public static class Vertex {
        public float x;
        public float y;
        public float z;

        public Vertex(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    public static class TextureCoordinate {
        public float u;
        public float v;

        public TextureCoordinate(float u, float v) {
            this.u = u;
            this.v = v;
        }
    }

    /** One polygon; its texture coordinates and vertex normals are null when the file gives none. */
    public static class Face {
        public Vertex[] vertices;
        @Nullable
        public Vertex[] vertexNormals;
        @Nullable
        public TextureCoordinate[] textureCoordinates;
        public Vertex faceNormal;

        /** The unit normal of the plane through the first three corners, wound counter-clockwise. */
        public Vertex calculateFaceNormal() {
            float ax = vertices[1].x - vertices[0].x, ay = vertices[1].y - vertices[0].y, az = vertices[1].z - vertices[0].z;
            float bx = vertices[2].x - vertices[0].x, by = vertices[2].y - vertices[0].y, bz = vertices[2].z - vertices[0].z;
            float nx = ay * bz - az * by;
            float ny = az * bx - ax * bz;
            float nz = ax * by - ay * bx;
            float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
            return length == 0 ? new Vertex(0, 0, 0) : new Vertex(nx / length, ny / length, nz / length);
        }

        /** Emits the face as a fan of triangles inside an open GL_TRIANGLES block. */
        public void addFaceForRender(float scale) {
            for (int i = 1; i + 1 < vertices.length; i++) {
                addCorner(0, scale);
                addCorner(i, scale);
                addCorner(i + 1, scale);
            }
        }

        private void addCorner(int i, float scale) {
            Vertex normal = vertexNormals != null ? vertexNormals[i] : faceNormal;
            GL11.glNormal3f(normal.x, normal.y, normal.z);
            if (textureCoordinates != null) {
                GL11.glTexCoord2f(textureCoordinates[i].u, textureCoordinates[i].v);
            }
            GL11.glVertex3f(vertices[i].x * scale, vertices[i].y * scale, vertices[i].z * scale);
        }
    }

    /** A named group of faces, drawn together. */
    public static class GroupObject {
        public final String name;
        public final ArrayList<Face> faces = new ArrayList<>();

        public GroupObject(String name) {
            this.name = name;
        }

        public void render(float scale) {
            if (faces.isEmpty()) {
                return;
            }
            GL11.glBegin(GL11.GL_TRIANGLES);
            for (Face face : faces) {
                face.addFaceForRender(scale);
            }
            GL11.glEnd();
        }
    }
}
