/*
 * Builds one unit square, from (0,0) to (1,1) at z 0, as direct native-order buffers of positions
 * and matching texture coordinates that OpenGL ES reads from memory. Callers bind the arrays once
 * with setPointers and then call draw for each quad, scaling and moving it with the matrix stack.
 */
package render.texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

//--------------------------------------------------------------------------------------------
public class QuadMesh 
{
	public FloatBuffer  vertexBuffer;   // buffer holding the vertices 
    /**
     * Corner order 0,1,2,3 suits a triangle strip: it forms triangles (0,1,2) and (1,2,3), which
     * together cover the square.
     */
    public float  vertices[] = {// quad corner positions 
        0.0f,  0.0f, 0f,
        1.0f,  0.0f, 0f,
        0.0f,  1.0f, 0f,
        1.0f,  1.0f, 0f,
     };             

    public FloatBuffer texCoordBuffer;   // buffer holding the texture coordinates 
    public float  texCoords[] = {
          0.0f, 0.0f,
          1.0f, 0.0f,
          0.0f, 1.0f,
          1.0f, 1.0f,
    };             

    // The indices for all textured quads.
    public ShortBuffer indexBuffer;
    public short[] indices = { 0, 1, 2, 3 };

    
    public QuadMesh() 
    {
        // Four bytes per float. Native byte order is needed because GL reads the direct buffer's
        // raw bytes.
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuf.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        
        // short is 2 bytes, therefore we multiply the number of 
        // indices with 2.
        ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        indexBuffer = ibb.asShortBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);

        ByteBuffer texCoordByteBuf = ByteBuffer.allocateDirect(texCoords.length * 4);
        texCoordByteBuf.order(ByteOrder.nativeOrder());
        texCoordBuffer = texCoordByteBuf.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);	
    }
 
    public void draw(GL10 gl) 
    {
       // Uses the four vertices and texture coordinates bound by setPointers, so setPointers must
       // run first in the same context.
       gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

	public void setPointers(GL10 gl) 
	{
		gl.glVertexPointer(3,  GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
	}
} // QuadMesh
