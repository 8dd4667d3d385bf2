/*
 * Generates Java API sources by reading one template and feeding every non-hidden entry of the
 * proto directory to an ApiCreator. The output path pattern carries ${location} and ${apiname}
 * placeholders that the creator fills in. All paths are relative to the working directory.
 */
package com.telberen.client;

import com.telberen.apicreator.ApiCreator;
import com.telberen.utils.Utils;

import java.io.File;

/**
 * 生成java api
 */
public class Initial {

	static final String PROTODIR = "../ProtoJson/";

	static final String SRCDIR = "";
	
	static final String CIVIL_TEMPLATE = SRCDIR + "src/com/telberen/client/civilapi.template";
	
	static final String OUTPATH = SRCDIR + "src/com/telberen/client/api/${location}/${apiname}.java";
	
	public static void main(String[] args) {

		buildJavaApi(PROTODIR, SRCDIR);
	}
	
	public static void buildJavaApi(String protoPath, String srcRoot) {
		// 创建api
		
		String template = Utils.readTxtfile(srcRoot + CIVIL_TEMPLATE); 
		// Without the template nothing can be generated, so the run stops before touching the
		// proto directory.
		if (template == null) {
			System.out.println("missing civil api template");
			return;
		}
		
		// 0为java
		int creatorType = 0;
		
		// The output pattern is prefixed with the source root the same way as the template path.
		ApiCreator apicreator = new ApiCreator(template, srcRoot + OUTPATH, creatorType);

		File dir = new File(protoPath);
		// listFiles returns null when the directory is missing or unreadable.
		File filelist[] = dir.listFiles();
		if (filelist == null) {
			System.out.println("missing proto directory");
			return;
		}
		for (int i = 0; i < filelist.length; i++) {

			// 过滤隐藏文件(以.开头的文件夹和文件)
			if (filelist[i].getName().startsWith(".")) {
				continue;
			}

			System.out.println("create " + filelist[i].getName());

			String encoding = "UTF-8";
			// Each entry is read as UTF-8; one failed entry is reported and the loop moves on to
			// the next.
			boolean flag = apicreator.createApi(filelist[i], encoding);
			if (flag)
				System.out.println("source success.");
			else
				System.out.println("source failed.");

			if (flag)
				System.out.println("success.");
			else
				System.out.println("failed.");
		}
	}
}
