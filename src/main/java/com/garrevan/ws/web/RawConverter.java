/*
 * Retrofit converter that hands back each response body as a raw byte array and never builds
 * request bodies.
 */
package com.garrevan.ws.web;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class RawConverter implements Converter {

	@Override
	public Object fromBody(TypedInput body, Type type) throws ConversionException {
		byte[] imageBytes = null;
		InputStream inputStream = null;

		try {
			inputStream = body.in();
			long length = body.length();
			// A length of -1 means the size is unknown, and the result is then null instead of
			// bytes.
			if (length == -1)
				return null;
			imageBytes = new byte[(int) length];
			int offset = 0;
			// read may return fewer bytes than asked, so it loops; if the stream ends early, the
			// unread tail of the array stays zero.
			while (offset < imageBytes.length) {
				int count = inputStream.read(imageBytes, offset, imageBytes.length - offset);
				if (count == -1)
					break;
				offset += count;
			}
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new ConversionException(e);
		} finally {
			// Closes the stream on the IOException path; on success this is a second close, which
			// has no effect on an already closed stream.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ignored) {
				}
			}
		}

		return imageBytes;
	}

	@Override
	public TypedOutput toBody(Object object) {
		// We are not doing any POST.
		return null;
	}
}
