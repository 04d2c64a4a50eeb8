/*
 * Builds a sample CPU alert from command-line arguments and mail settings, then hands both to
 * CavAlertMail to render and send.
 */
import com.dorrerio.mailSender.common.alert.CavAlertMail;
import com.dorrerio.mailSender.dto.ExMailSenderProp;
import com.dorrerio.mailSender.dto.alert.AlertMailDataDTO;
import com.dorrerio.mailSender.dto.alert.IndicesInfo;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends one alert mail. Arguments: host port sender receivers [chartImagePath [reportPath]].
 */
public class SendAlertMail {
	/**
	 * At least four arguments are needed, since args[0] to args[3] are read unconditionally; a
	 * non-numeric port makes Integer.parseInt throw NumberFormatException.
	 */
	public static void main(String[] args) {
		ExMailSenderProp prop = new ExMailSenderProp();
		prop.setHostName(args[0]);
		prop.setSmtpPort(Integer.parseInt(args[1]));
		prop.setSender(args[2]);
		prop.setEmailReceiver(args[3]);

		Map<String, String> commInfo = new LinkedHashMap<>();
		commInfo.put("Server", "web1");
		commInfo.put("Time", "2026-12-17 10:00");
		IndicesInfo info = new IndicesInfo();
		info.setArrIndicesInfo(Arrays.asList("CPU Utilization", "97 %"));
		info.setStyleCss("color:red");

		AlertMailDataDTO dto = new AlertMailDataDTO();
		dto.setSubject("Critical alert: CPU Utilization on web1");
		dto.setPreText("The following alert was raised.");
		dto.setPostText("This mail was sent by the monitoring back end.");
		dto.setAlertMailCommInfo(commInfo);
		dto.setTierLevelMap(Collections.singletonMap("AppTier", Collections.singletonMap(1, info)));
		if (args.length > 4) {
			// The fifth argument is the chart image path, mapped to the content id chart1 under
			// the CPU key.
			dto.setChartMap(Collections.singletonMap("CPU", Collections.singletonMap(args[4], "chart1")));
		}
		if (args.length > 5) {
			// The attachment name is the last path segment, e.g. /tmp/out/report.csv gives
			// report.csv, while the full path is kept to locate the file.
			dto.setReportName(new File(args[5]).getName());
			dto.setReportPathAndName(args[5]);
		}
		new CavAlertMail().processAlertMailTemplate(dto, prop);
	}
}
