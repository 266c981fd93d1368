/*
 * Parses a Metasequoia text model into groups of faces that reuse the Wavefront vertex, face and
 * group types and their rendering. Loading checks the header, then walks the top-level lines until
 * "Eof" or the end of input. Each Object chunk is read into one group, and every other chunk is
 * skipped by counting braces. The reader and line counter are shared state set while loading, and
 * nextLine feeds every reading method. Face indices refer to the vertices of their own object,
 * while the public vertex list gathers all objects in file order.
 */
package org.syriro.modulus.api.client.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.syriro.modulus.api.client.model.WavefrontObject.Face;
import org.syriro.modulus.api.client.model.WavefrontObject.GroupObject;
import org.syriro.modulus.api.client.model.WavefrontObject.TextureCoordinate;
import org.syriro.modulus.api.client.model.WavefrontObject.Vertex;

/**
 * A Metasequoia (MQO, text format) model: each Object chunk becomes a group with its own vertices
 * and faces. It is read through the client's resource manager like the Wavefront models.
 */
@SideOnly(Side.CLIENT)
public class MetasequoiaObject implements IModelCustom {
    /**
     * Matches a line such as Object "body" { and captures body as the group name. The greedy match
     * runs to the last quote before the brace.
     */
    private static final Pattern OBJECT = Pattern.compile("^Object\\s+\"(.*)\"\\s*\\{$");
    /**
     * Matches a counted chunk header such as vertex 8 {, giving the name and the number of lines
     * that follow.
     */
    private static final Pattern CHUNK = Pattern.compile("^(\\w+)\\s+(\\d+)\\s*\\{$");
    /**
     * The word boundary keeps the V inside "UV(" from matching, because U and V are both word
     * characters.
     */
    private static final Pattern FACE_VERTICES = Pattern.compile("\\bV\\(([^)]*)\\)");
    private static final Pattern FACE_UV = Pattern.compile("\\bUV\\(([^)]*)\\)");

    /** The vertices of every object, in file order. */
    public final ArrayList<Vertex> vertices = new ArrayList<>();
    /**
     * Holds one group for every Object chunk, in file order, even when the object has no faces.
     */
    public final ArrayList<GroupObject> groupObjects = new ArrayList<>();
    public final String fileName;

    /**
     * Set only while loadMqoModel runs. lineCount counts every line read, blank ones included, so
     * error messages can point at the line.
     */
    private BufferedReader reader;
    private int lineCount;

    public MetasequoiaObject(ResourceLocation resource) throws ModelFormatException {
        this(resource, null);
    }

    /**
     * Reads the model from the given stream, or from the resource's file when the stream is null.
     */
    public MetasequoiaObject(ResourceLocation resource, @Nullable InputStream inputStream) throws ModelFormatException {
        this.fileName = resource.toString();
        // openResource throws ModelFormatException when the resource has no file.
        InputStream stream = inputStream != null ? inputStream : WavefrontObject.openResource(resource);
        loadMqoModel(stream);
    }

    private void loadMqoModel(InputStream inputStream) throws ModelFormatException {
        // Try-with-resources closes the stream when loading ends, including a stream the caller
        // passed in.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            reader = bufferedReader;
            String line = nextLine();
            if (line == null || !line.startsWith("Metasequoia Document")) {
                throw new ModelFormatException("Not a Metasequoia document: " + fileName);
            }
            while ((line = nextLine()) != null) {
                // Any lines after "Eof" are ignored.
                if (line.equals("Eof")) {
                    break;
                }
                Matcher object = OBJECT.matcher(line);
                if (object.matches()) {
                    readObject(object.group(1));
                } else if (line.endsWith("{")) {
                    skipChunk();
                }
            }
        } catch (IOException e) {
            throw new ModelFormatException("IO Exception reading model format: " + fileName, e);
        } catch (ModelFormatException e) {
            throw e;
        } catch (RuntimeException e) {
            // Bad numbers, out-of-range indices, and the null that nextLine returns at the end of
            // the file inside a counted chunk are all reported with the current line count.
            throw new ModelFormatException("Error parsing entry at line " + lineCount + " in file '" + fileName + "'", e);
        } finally {
            reader = null;
        }
    }

    /** The next line that is not empty, trimmed, or null at the end of the file. */
    private String nextLine() throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            lineCount++;
            line = line.trim();
            if (!line.isEmpty()) {
                return line;
            }
        }
        return null;
    }

    /** Skips the rest of a chunk whose opening line was just read, nested chunks included. */
    private void skipChunk() throws IOException {
        // Depth starts at 1 for the chunk that is already open. Any line ending in "{" adds one,
        // and only a line that is exactly "}" takes one away. If the braces never balance, the
        // loop stops at the end of the file.
        int depth = 1;
        String line;
        while (depth > 0 && (line = nextLine()) != null) {
            if (line.endsWith("{")) {
                depth++;
            } else if (line.equals("}")) {
                depth--;
            }
        }
    }

    private void readObject(String name) throws IOException {
        GroupObject group = new GroupObject(name);
        List<Vertex> objectVertices = new ArrayList<>();
        String line;
        // The object ends at a bare "}" line. If the file ends first, the group is still added.
        while ((line = nextLine()) != null && !line.equals("}")) {
            Matcher chunk = CHUNK.matcher(line);
            if (chunk.matches() && chunk.group(1).equals("vertex")) {
                // The header count alone decides how many lines are read. If the file has fewer,
                // nextLine returns null and the split fails, which is reported as a parse error.
                int count = Integer.parseInt(chunk.group(2));
                for (int i = 0; i < count; i++) {
                    String[] tokens = nextLine().split("\\s+");
                    // Only the first three tokens of the line are used, as x, y and z.
                    Vertex vertex = new Vertex(Float.parseFloat(tokens[0]), Float.parseFloat(tokens[1]), Float.parseFloat(tokens[2]));
                    objectVertices.add(vertex);
                    // Each vertex goes into both lists: the object's list, which face indices
                    // refer to, and the list for the whole model.
                    vertices.add(vertex);
                }
                // Exactly count lines must come before the closing brace, or loading fails.
                expectChunkEnd();
            } else if (chunk.matches() && chunk.group(1).equals("face")) {
                int count = Integer.parseInt(chunk.group(2));
                for (int i = 0; i < count; i++) {
                    Face face = parseFace(nextLine(), objectVertices);
                    // Lines with fewer than 3 corners give null and are dropped.
                    if (face != null) {
                        group.faces.add(face);
                    }
                }
                expectChunkEnd();
            } else if (line.startsWith("BVertex")) {
                // Binary vertex data is rejected rather than skipped, because the faces would have
                // no vertices to refer to.
                throw new ModelFormatException("Binary vertex data is not supported: " + fileName);
            } else if (line.endsWith("{")) {
                skipChunk();
            }
        }
        groupObjects.add(group);
    }

    private void expectChunkEnd() throws IOException {
        String line = nextLine();
        // Putting the literal first makes a null at the end of the file fail this check instead of
        // throwing NullPointerException.
        if (!"}".equals(line)) {
            throw new ModelFormatException("Expected \"}\" at line " + lineCount + " in file '" + fileName + "'");
        }
    }

    /**
     * Reads one face line such as {@code 4 V(0 1 2 3) M(0) UV(0 0 1 0 1 1 0 1)}. The file lists the
     * corners clockwise; they are turned round so the face is counter-clockwise like the Wavefront
     * faces. Lines with fewer than 3 corners are edges and give null.
     */
    @Nullable
    private static Face parseFace(String line, List<Vertex> objectVertices) {
        int count = Integer.parseInt(line.split("\\s+")[0]);
        if (count < 3) {
            return null;
        }
        Matcher vertexMatcher = FACE_VERTICES.matcher(line);
        if (!vertexMatcher.find()) {
            throw new IllegalArgumentException("Face without vertices: \"" + line + "\"");
        }
        String[] indices = vertexMatcher.group(1).trim().split("\\s+");
        Matcher uvMatcher = FACE_UV.matcher(line);
        String[] uvs = uvMatcher.find() ? uvMatcher.group(1).trim().split("\\s+") : null;

        Face face = new Face();
        face.vertices = new Vertex[count];
        face.textureCoordinates = uvs != null ? new TextureCoordinate[count] : null;
        for (int i = 0; i < count; i++) {
            // Corners are taken in reverse: for count 4 and V(0 1 2 3), the face gets vertices 3,
            // 2, 1, 0.
            int from = count - 1 - i;
            face.vertices[i] = objectVertices.get(Integer.parseInt(indices[from]));
            if (uvs != null) {
                // Each corner takes the UV pair at 2*from and 2*from+1; for example, from 3 reads
                // uvs[6] and uvs[7]. The values are used as read, with no 1-v flip like the one
                // applied to Wavefront vt lines.
                face.textureCoordinates[i] = new TextureCoordinate(Float.parseFloat(uvs[from * 2]), Float.parseFloat(uvs[from * 2 + 1]));
            }
        }
        // The normal is computed after the reversal, so it is taken from the reordered first three
        // corners.
        face.faceNormal = face.calculateFaceNormal();
        return face;
    }

    @Override
    public void renderAll(float scale) {
        // An empty name list combined with only set to false draws every group.
        WavefrontObject.renderGroups(groupObjects, scale, new String[0], false);
    }

    @Override
    public void renderOnly(float scale, String... groupNames) {
        WavefrontObject.renderGroups(groupObjects, scale, groupNames, true);
    }

    @Override
    public void renderAllExcept(float scale, String... excludedGroupNames) {
        WavefrontObject.renderGroups(groupObjects, scale, excludedGroupNames, false);
    }
}
