/*
 * Fills a text template from one API description file per call, while main hands each listed proto
 * directory to the Java or C builders. createApi splits the file name into location and API name
 * and cuts the request, response and description sections from the file. It turns the two JSON
 * sections into field code through Json2Fields, replaces the placeholders and saves the result.
 */
package com.telberen.apicreator;

import com.telberen.client.Initial;
import com.telberen.utils.Utils;

import java.io.File;

public class ApiCreator {

	public static void main(String[] args) {
		// The three arguments of the usage text: mode, proto directory and source directory.
		if (args.length != 3) {
			System.out.println("usage: 'ApiCreator -java/-c -[protoDir] -[srcDir]'");
			
		} else {
			String mode = args[0];
			String protoDir = args[1];
			String srcDir = args[2];
			
			// The slash is appended to the whole comma-separated list, so "a,b" splits into "a"
			// and "b/".
			if (!protoDir.endsWith("/")) {
				protoDir += "/";
			}
			
			if (!srcDir.endsWith("/")) {
				srcDir += "/";
			}
			
			// Any mode other than the three checked here ends the run with no output.
			if (mode.equals("-java")) {
				String[] protodirs = protoDir.split(",");
				for (String dir: protodirs) {
					System.out.println(dir);
					Initial.buildJavaApi(dir, srcDir);
				}
				
			} else if (mode.equals("-c")) {
				String[] protodirs = protoDir.split(",");
				for (String dir: protodirs) {
					System.out.println(dir);
					CSdkInitial.buildCApi(dir, srcDir);
				}
				
			} else if (mode.equals("-vc")) {
				String[] protodirs = protoDir.split(",");
				for (String dir: protodirs) {
					System.out.println(dir);
					CAddSdkInitial.buildCApi(dir, srcDir);
				}
			}
		}
	}

	/**
	 * These hold the template text, an output path pattern using the same placeholders, and the
	 * type code handed to Json2Fields.
	 */
	private String template;
	private String outpath;
	private int type;

	public ApiCreator(String template, String outpath, int type) {
		this.template = template;
		this.outpath = outpath;
		this.type = type;
	}

	public boolean createApi(File file, String encoding) {
		String location = null;
		String apiname = null;
		String requestJson = null;
		String resposeJson = null;
		String description = null;
		
		String filename = file.getName();
		// For "dms.base.query" the last dot gives location "dms.base" and apiname "query"; a name
		// with no dot is rejected.
		int p = filename.lastIndexOf(".");
		if (p < 0) {
			return false;
		}
		
		location = filename.substring(0, p);
		apiname = filename.substring(p+1);
		
		String all = Utils.readTxtfile(file);
		if (all == null) {
			return false;
		}

		requestJson= Utils.getSubString(all, "=== request", "===");
		resposeJson= Utils.getSubString(all, "=== response", "===");
		description= Utils.getSubString(all, "=== description", "===");
		
		// Whatever getSubStringFromLast extracts ahead of each field placeholder is passed to
		// convert as the prefix for that side's generated fields.
		String export_begin = Utils.getSubStringFromLast(template, "\n", "${request-fields}");
		String export_end = Utils.getSubStringFromLast(template, "\n", "${response-fields}");
		
		Json2Fields j2f = new Json2Fields(type);
		String requestFields = j2f.convert(apiname + "RequestData", requestJson, export_begin);
		String responseFields = j2f.convert(apiname + "ResponseData", resposeJson, export_end);
		String api = template
				.replace("${name}", filename)
				.replace("${location}", location)
				.replace("${apiname}", apiname)
				.replace("${request-fields}", requestFields)
				.replace("${response-fields}", responseFields);
		
		// Without a description section, the ${description} placeholder stays in the output.
		if (description != null) {
			api = api.replace("${description}", description);
		}

		String out = outpath.replace("${location}", location.replace(".", "/"))
				.replace("${apiname}", apiname)
				.replace("${name}", filename);
		
		// out needs a slash, as the shown patterns have; missing parent directories are created
		// first, and a failed save returns false.
		String thedirname = out.substring(0, out.lastIndexOf("/"));
		File thedir = new File(thedirname);
		if (!thedir.exists()) {
			thedir.mkdirs();
		}
		
		if (!Utils.saveTxtfile(out, api, encoding)) {
			return false;
		}
		
		return true;
	}

}
