package org.syriro.modulus.client.tmt;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.util.math.Vec3d;

import org.lwjgl.opengl.GL11;

/**
 * A model part built from boxes and shape boxes (boxes whose eight corners are moved one by one),
 * textured from one skin with the usual box layout, turned about its rotation point like any
 * ModelRenderer.
 */
public class ModelRendererTurbo extends ModelRenderer {
    /** Where this part's boxes start on the skin, in pixels. */
    public int textureOffsetX;
    public int textureOffsetY;
    /** The skin size in pixels. */
    public float textureWidth;
    public float textureHeight;

    /** Every distinct vertex of the part. */
    public final List<PositionTransformVertex> vertices = new ArrayList<>();
    public final List<Face> faces = new ArrayList<>();

    public ModelRendererTurbo(ModelBase model, int textureU, int textureV, int textureWidth, int textureHeight) {
        super(model);
        this.textureOffsetX = textureU;
        this.textureOffsetY = textureV;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    /**
     * Boxes added through the plain ModelRenderer call are built as turbo boxes, so they are drawn
     * with the rest of the part.
     */
    @Override
    public void func_78790_a(float x, float y, float z, int width, int height, int depth, float expansion) {
        addBox(x, y, z, width, height, depth, expansion);
    }

    public void addBox(float x, float y, float z, int width, int height, int depth) {
        addBox(x, y, z, width, height, depth, 0.0F);
    }

    public void addBox(float x, float y, float z, int width, int height, int depth, float expansion) {
        addShapeBox(x, y, z, width, height, depth, expansion,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Adds a box whose corners are each pushed outward by their own offsets. The corners are, in
     * order: (x, y, z), (x+w, y, z), (x+w, y, z+d), (x, y, z+d), then the same four at y+h. A
     * positive offset moves its corner away from the box on that axis, so equal offsets grow the
     * box like the expansion does.
     */
    public void addShapeBox(float x, float y, float z, int width, int height, int depth, float expansion,
                            float x0, float y0, float z0, float x1, float y1, float z1,
                            float x2, float y2, float z2, float x3, float y3, float z3,
                            float x4, float y4, float z4, float x5, float y5, float z5,
                            float x6, float y6, float z6, float x7, float y7, float z7) {
        float xMax = x + width;
        float yMax = y + height;
        float zMax = z + depth;
        float[][] offsets = {
                {x0, y0, z0}, {x1, y1, z1}, {x2, y2, z2}, {x3, y3, z3},
                {x4, y4, z4}, {x5, y5, z5}, {x6, y6, z6}, {x7, y7, z7}};
        // Sign of each corner's outward direction on x, y and z.
        int[][] signs = {
                {-1, -1, -1}, {1, -1, -1}, {1, -1, 1}, {-1, -1, 1},
                {-1, 1, -1}, {1, 1, -1}, {1, 1, 1}, {-1, 1, 1}};
        float[][] base = {
                {x, y, z}, {xMax, y, z}, {xMax, y, zMax}, {x, y, zMax},
                {x, yMax, z}, {xMax, yMax, z}, {xMax, yMax, zMax}, {x, yMax, zMax}};
        PositionTransformVertex[] c = new PositionTransformVertex[8];
        for (int i = 0; i < 8; i++) {
            c[i] = new PositionTransformVertex(
                    base[i][0] + signs[i][0] * (offsets[i][0] + expansion),
                    base[i][1] + signs[i][1] * (offsets[i][1] + expansion),
                    base[i][2] + signs[i][2] * (offsets[i][2] + expansion));
            vertices.add(c[i]);
        }

        float u = textureOffsetX;
        float v = textureOffsetY;
        float w = width;
        float h = height;
        float d = depth;
        // Skin layout: the top and bottom in the first row, then the four sides in the row below.
        addFace(c[0], c[1], c[2], c[3], u + d, v, u + d + w, v, u + d + w, v + d, u + d, v + d);
        addFace(c[4], c[7], c[6], c[5], u + d + w, v, u + d + w, v + d, u + d + w + w, v + d, u + d + w + w, v);
        addFace(c[0], c[4], c[5], c[1], u + d, v + d, u + d, v + d + h, u + d + w, v + d + h, u + d + w, v + d);
        addFace(c[3], c[2], c[6], c[7], u + d + w + d + w, v + d, u + d + w + d, v + d, u + d + w + d, v + d + h, u + d + w + d + w, v + d + h);
        addFace(c[0], c[3], c[7], c[4], u + d, v + d, u, v + d, u, v + d + h, u + d, v + d + h);
        addFace(c[1], c[5], c[6], c[2], u + d + w, v + d, u + d + w, v + d + h, u + d + w + d, v + d + h, u + d + w + d, v + d);
    }

    private void addFace(PositionTransformVertex a, PositionTransformVertex b, PositionTransformVertex c, PositionTransformVertex d,
                         float ua, float va, float ub, float vb, float uc, float vc, float ud, float vd) {
        faces.add(new Face(new PositionTransformVertex[]{a, b, c, d},
                new float[]{ua / textureWidth, ub / textureWidth, uc / textureWidth, ud / textureWidth},
                new float[]{va / textureHeight, vb / textureHeight, vc / textureHeight, vd / textureHeight}));
    }

    /** The rotation point under its plain name, as models remapped in a development environment call it. */
    public void setRotationPoint(float x, float y, float z) {
        func_78793_a(x, y, z);
    }

    /**
     * Mirrors the part's shape on the given axes. The faces are turned round when an odd number of
     * axes is mirrored so they still face outward, and the rotation angles are changed so the part
     * keeps its pose in the mirrored space.
     */
    public void doMirror(boolean x, boolean y, boolean z) {
        for (PositionTransformVertex vertex : vertices) {
            vertex.mirror(x, y, z);
        }
        int mirrored = (x ? 1 : 0) + (y ? 1 : 0) + (z ? 1 : 0);
        if (mirrored % 2 == 1) {
            for (Face face : faces) {
                face.flip();
            }
        }
        if (x) {
            field_78796_g = -field_78796_g;
            field_78808_h = -field_78808_h;
        }
        if (y) {
            field_78795_f = -field_78795_f;
            field_78808_h = -field_78808_h;
        }
        if (z) {
            field_78795_f = -field_78795_f;
            field_78796_g = -field_78796_g;
        }
    }

    /** Draws the part at the rotation point and angles, unless it is hidden. */
    @Override
    public void render(float scale) {
        if (!field_78806_j || faces.isEmpty()) {
            return;
        }
        for (PositionTransformVertex vertex : vertices) {
            if (!vertex.transformGroups.isEmpty()) {
                vertex.setTransformation();
            }
        }
        GL11.glPushMatrix();
        GL11.glTranslatef(field_82906_o, field_82908_p, 0.0F);
        func_78794_c(scale);
        GL11.glBegin(GL11.GL_TRIANGLES);
        for (Face face : faces) {
            face.draw(scale);
        }
        GL11.glEnd();
        GL11.glPopMatrix();
    }

    /** One polygon of the part, its corners wound counter-clockwise seen from outside. */
    public static class Face {
        public PositionTransformVertex[] vertices;
        public float[] u;
        public float[] v;

        public Face(PositionTransformVertex[] vertices, float[] u, float[] v) {
            this.vertices = vertices;
            this.u = u;
            this.v = v;
        }

        /** Reverses the winding, keeping each corner's texture position. */
        public void flip() {
            int n = vertices.length;
            for (int i = 0; i < n / 2; i++) {
                PositionTransformVertex vertex = vertices[i];
                vertices[i] = vertices[n - 1 - i];
                vertices[n - 1 - i] = vertex;
                float tu = u[i];
                u[i] = u[n - 1 - i];
                u[n - 1 - i] = tu;
                float tv = v[i];
                v[i] = v[n - 1 - i];
                v[n - 1 - i] = tv;
            }
        }

        /** Emits the face as a fan of triangles inside an open GL_TRIANGLES block. */
        void draw(float scale) {
            Vec3d a = vertices[0].vector3D;
            Vec3d normal = vertices[1].vector3D.func_178788_d(a).func_72431_c(vertices[2].vector3D.func_178788_d(a));
            double length = normal.func_72433_c();
            if (length > 0) {
                GL11.glNormal3f((float) (normal.field_72450_a / length), (float) (normal.field_72448_b / length),
                        (float) (normal.field_72449_c / length));
            }
            for (int i = 1; i + 1 < vertices.length; i++) {
                vertex(0, scale);
                vertex(i, scale);
                vertex(i + 1, scale);
            }
        }

        private void vertex(int i, float scale) {
            Vec3d p = vertices[i].vector3D;
            GL11.glTexCoord2f(u[i], v[i]);
            GL11.glVertex3f((float) p.field_72450_a * scale, (float) p.field_72448_b * scale, (float) p.field_72449_c * scale);
        }
    }
}
