/*
 * Replaces and reads the stored water networks, each a polyline kept as one network row plus one
 * row per coordinate point linked by the network's id. addNetworks clears both tables and then
 * inserts through addNetwork and addNetworkCoordinate, which hand back the inserted ids.
 * getNetworks reads every network, loads each one's points and nests them under a data field of
 * the returned objects.
 */
package com.dy.pipIrrProject.network;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.dy.pipIrrGlobal.daoPr.PrNetworkCoordinatesMapper;
import com.dy.pipIrrGlobal.daoPr.PrWaterNetworkMapper;
import com.dy.pipIrrGlobal.pojoPr.PrNetworkCoordinates;
import com.dy.pipIrrGlobal.pojoPr.PrWaterNetwork;
import com.dy.pipIrrGlobal.voPr.VoNetwork;
import com.dy.pipIrrGlobal.voPr.VoNetworkCoordinates;
import com.dy.pipIrrProject.network.dto.Network;
import com.dy.pipIrrProject.result.ProjectResultCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@AllArgsConstructor
public class NetworkSv {
    private final PrWaterNetworkMapper prWaterNetworkMapper;
    private final PrNetworkCoordinatesMapper prNetworkCoordinatesMapper;

    /**
     * Returns the id the mapper's insert leaves on po; addNetworks stores it on each of the
     * polyline's points as their network id.
     */
    public Long addNetwork(PrWaterNetwork po) {
        prWaterNetworkMapper.insert(po);
        return po.getId();
    }


    /**
     * Returns the id the insert set on po; addNetworks counts a null here as a failed point.
     */
    public Long addNetworkCoordinate(PrNetworkCoordinates po) {
        prNetworkCoordinatesMapper.insert(po);
        return po.getId();
    }

    public String addNetworks(Network po) {
        String result = "";
        PrWaterNetwork prWaterNetwork = null;
        Long networkId = null;
        // Neither clear call takes an argument, so nothing here limits them to po's type: each
        // save replaces the stored networks rather than appending to them.
        prWaterNetworkMapper.clearNetworks();
        prNetworkCoordinatesMapper.clearCoordinates();
        JSONArray networks = po.getData();
        // Each element of data is one polyline and gets one network row carrying po's type, then
        // one row per point. For example, two polylines of 3 and 4 points give 2 network rows and
        // 7 coordinate rows.
        for (int i = 0; i < networks.size(); i++) {
            JSONObject polyline = networks.getJSONObject(i);
            prWaterNetwork = new PrWaterNetwork();
            prWaterNetwork.setNetworkType(po.getType());
            networkId = addNetwork(prWaterNetwork);
            // Each polyline must carry a coordinates array of objects with lat and lng; a missing
            // key gives null here, and size() then throws.
            JSONArray coordinates = polyline.getJSONArray("coordinates");
            for (int j = 0; j < coordinates.size(); j++) {
                JSONObject point = coordinates.getJSONObject(j);
                PrNetworkCoordinates prNetworkCoordinates = new PrNetworkCoordinates();
                prNetworkCoordinates.setNetworkId(networkId);
                prNetworkCoordinates.setLat(point.getBigDecimal("lat"));
                prNetworkCoordinates.setLng(point.getBigDecimal("lng"));
                // A null id maps to 0 and sets the error message, but the loop keeps inserting.
                // Later points are still saved, and the result holds a single message however many
                // points fail.
                Long coordinateId = Optional.ofNullable(addNetworkCoordinate(prNetworkCoordinates)).orElse(0L);
                if (coordinateId.equals(0L)) {
                    result = ProjectResultCode.SAVA_NETWORK_ERROR.getMessage();
                }
            }
        }
        return result;
    }

    public List<VoNetwork> getNetworks() {
        JSONArray array_result = new JSONArray();
        JSONArray array_networks = null;
        // Networks become JSONObjects so a data field can be attached, then the array is mapped
        // back to VoNetwork; this costs one coordinate query per network.
        List<VoNetwork> list_networks = prWaterNetworkMapper.getAllNewworks();
        if (list_networks != null && list_networks.size() > 0) {
            array_networks = (JSONArray) JSON.toJSON(list_networks);
            for (int i = 0; i < array_networks.size(); i++) {
                JSONObject job_network = array_networks.getJSONObject(i);
                List<VoNetworkCoordinates> list_networkCoordinates = prNetworkCoordinatesMapper.getCoordinatesByNetworkId(job_network.getLong("networkId"));
                if (list_networkCoordinates == null) {
                    list_networkCoordinates = new ArrayList<>();
                }
                // data takes the shape {type: Polyline, coordinates: [...]}, matching the
                // per-polyline objects that save reads.
                JSONObject job_points = new JSONObject();
                job_points.put("type", "Polyline");
                job_points.put("coordinates", JSON.toJSON(list_networkCoordinates));

                job_network.put("data", job_points);
                array_result.add(job_network);
            }
            return array_result.toList(VoNetwork.class);
        }
        // A null or empty query result yields an empty list, never null.
        return new ArrayList<>();
    }
}
