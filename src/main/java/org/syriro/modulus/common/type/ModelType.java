/*
 * Model formats, each with an asset directory and file extension; NONE and TOOLBOX have neither,
 * so getDir and getFileExt return null for them.
 */
package org.syriro.modulus.common.type;

public enum ModelType {
  NONE,
  TOOLBOX,
  WAVEFRONT("wavefront", "obj"),
  METASEQUOIA("metaseq", "mqo");

	private final String directory;
	private final String fileExt;

	ModelType() {
		this.directory = null;
		this.fileExt = null;
	}

	ModelType(String directory, String fileExt) {
		this.directory = directory;
		this.fileExt = fileExt;
	}

	public String getDir() {
		return directory;
	}

	public String getFileExt() {
		return fileExt;
	}
}
