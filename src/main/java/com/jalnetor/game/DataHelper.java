/*
 * Holds static byte helpers: measuring an object's Java-serialized size, zlib compression into a
 * growable ByteArray, decompression to UTF-8 text, and numbered file dumps.
 */
package com.jalnetor.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ByteArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class DataHelper {

	/**
	 * Returns the serialized byte count, or -1 on IOException, which also covers objects that are
	 * not Serializable.
	 */
	public static long getObjectSize(Object o){
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
			ObjectOutput out = null;
			try {
			  out = new ObjectOutputStream(bos);   
			  out.writeObject(o);
			  out.flush();
			  byte[] yourBytes = bos.toByteArray();
			  return yourBytes.length;
			}finally {
			  try {
			    bos.close();
			  } catch (IOException ex) {}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	static int num = 0;
	
	private static void writeToFile(byte[] yourBytes) {
		// num rises on each call, giving data_0.txt, data_1.txt and so on in the working
		// directory, each overwritten.
		FileHandle fh = new FileHandle("data_"+(num++)+".txt");
		fh.writeBytes(yourBytes, false);
	}

	/**
	 * The output buffer is filled repeatedly until the deflater finishes, so output of any size is
	 * kept whole.
	 */
	public static ByteArray compress(final byte[] input ) {
		
       // Math.max keeps the buffer at least one byte long, since an empty input would otherwise
       // give a zero-length buffer on which deflate cannot make progress.
       byte[] outA = new byte[Math.max(input.length, 1)];
       Deflater compresser = new Deflater();
       compresser.setInput(input);
       compresser.finish();
       ByteArray output = new ByteArray();
       while (!compresser.finished()) {
           int compressedDataLength = compresser.deflate(outA);
           output.addAll(outA, 0, compressedDataLength);
       }
       compresser.end();
       
       return output;
    }
	
	 /**
	  * lenght must be at least the inflated size, because a single inflate call fills at most that
	  * many bytes. Any excess is dropped, and corrupt input returns an empty string.
	  */
	 public static String decompres(final byte[] output, int lenght) {
			try {
				
			       Inflater decompresser = new Inflater();
			       decompresser.setInput(output, 0, output.length);
			       byte[] result = new byte[lenght];
			       int resultLength = decompresser.inflate(result);
			       decompresser.end();
			       return new String(result, 0, resultLength, "UTF-8");
			}catch (DataFormatException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			return "";
	}
	
}
